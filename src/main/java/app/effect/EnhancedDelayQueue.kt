/*
 * Holds items until a per-item delay elapses, using a DelayQueue for timing plus a concurrent set
 * of entries not yet handed out. An entry is returned only by whichever of take or removeFirst
 * first removes it from that set, so each item is handed out at most once.
 */
package app.effect

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.DelayQueue
import java.util.concurrent.Delayed
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class EnhancedDelayQueue<T : Any> {

    private val queue = DelayQueue<Entry<T>>()

    // 尚未被取走的条目；只有仍在此集合中的条目才会被返回
    private val set: MutableSet<Entry<T>> = Collections.newSetFromMap(ConcurrentHashMap())

    class Entry<T>(val item: T, val expirationNanoTime: Long) : Delayed {
        // 到期时间相同时按加入顺序排序
        private val sequenceNumber: Long

        init {
            sequenceNumber = sequenceCounter.getAndIncrement()
        }

        override fun getDelay(timeUnit: TimeUnit): Long {
            return timeUnit.convert(expirationNanoTime - System.nanoTime(), TimeUnit.NANOSECONDS)
        }

        // Earlier expiration sorts first, and equal expirations fall back to insertion order: two
        // entries due at the same nanoTime with sequence numbers 3 and 5 compare as -1, so 3 comes
        // out first.
        override fun compareTo(other: Delayed): Int {
            if (this === other) {
                return 0
            }
            if (other is Entry<*>) {
                val other2 = other
                val diff = expirationNanoTime - other2.expirationNanoTime
                return if (diff >= 0) {
                    if (diff <= 0) {
                        if (sequenceNumber > other2.sequenceNumber) 1
                        else if (sequenceNumber == other2.sequenceNumber) 0
                        else -1
                    } else {
                        1
                    }
                } else {
                    -1
                }
            } else {
                // A Delayed that is not an Entry can only be compared by remaining delay, with no
                // tie-break.
                val diff = getDelay(TimeUnit.NANOSECONDS) - other.getDelay(TimeUnit.NANOSECONDS)
                return if (diff >= 0) {
                    if (diff <= 0) 0 else 1
                } else -1
            }
        }

        private companion object {

            private val sequenceCounter = AtomicLong(0)
        }
    }

    fun removeFirst(): T? {
        // peek yields the earliest-expiring entry even if its delay has not elapsed, so
        // removeFirst can return an item early; it returns null on an empty queue or an already
        // claimed head.
        val entry = queue.peek()
        if (entry != null && set.remove(entry)) {
            queue.remove(entry)
            return entry.item
        }
        return null
    }

    fun offer(item: T, timeout: Long, timeUnit: TimeUnit) {
        val entry = Entry<T>(item, System.nanoTime() + timeUnit.toNanos(timeout))
        set.add(entry)
        queue.offer(entry)
    }

    @Throws(InterruptedException::class)
    fun take(): T {
        while (true) {
            val entry = queue.take()
            if (set.remove(entry)) {
                val item = entry.item
                if (item != null) {
                    return item
                }
            }
        }
    }

}
