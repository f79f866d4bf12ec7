package event;

/** Bus event: an item of a list changed (its change type, position and new data). */
public class DataChangeEvent {
    /**
     * All fields are final, so an event cannot change once posted.
     */
    private final int type;
    private final int position;
    /**
     * Untyped; receivers read it according to type, and it may be null.
     */
    private final Object data;

    public DataChangeEvent(int type, int position, Object data) {
        this.type = type;
        this.position = position;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }
}
