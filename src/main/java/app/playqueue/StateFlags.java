/*
 * Groups two mutable booleans, flagA and flagB. The constructor sets both at once, in that order;
 * after that each can be read or changed on its own.
 */
package app.playqueue;

public class StateFlags {
    public boolean flagA;
    public boolean flagB;

    public StateFlags(boolean flagA, boolean flagB) {
        this.flagA = flagA;
        this.flagB = flagB;
    }

    public boolean getFlagB() {
        return flagB;
    }

    public boolean getFlagA() {
        return flagA;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }
}
