package jdbc;

/** For caches bounded only by their total count: keeps nothing per connection. */
public class BasicTracker extends ConnectionTracker {
}
