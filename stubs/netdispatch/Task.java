/* Stand-in for ByteDance TTNet's dispatcher task (ttnet, not served): work handed to the default dispatcher. */
package netdispatch;

public interface Task extends Runnable {
}
