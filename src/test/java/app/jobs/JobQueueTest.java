/*
 * Checks a job queue holding four holders: an ungrouped low-priority job, two jobs sharing group
 * "g", and an ungrouped job delayed until 1000 ns. At time 10 the queue counts the ready jobs and
 * hands out the highest-priority one, stamping its run count and session id. After removals, only
 * the delayed job is left.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.birbit.android.jobqueue.Constraint;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobHolder;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.junit.Test;

public class JobQueueTest {
    /**
     * Minimal job whose hooks do nothing and whose failures cancel it; only its priority matters
     * here.
     */
    static class Upload extends Job {
        Upload(int priority) {
            super(new Params(priority));
        }

        @Override public void onAdded() {
        }

        @Override public void onRun() {
        }

        @Override protected void onCancel(int cancelReason, Throwable throwable) {
        }

        @Override protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            return RetryConstraint.CANCEL;
        }
    }

    /**
     * Builds a non-persistent holder with run count 0, session 0 and no deadline, so holders
     * differ only in id, priority, group and delay.
     */
    private static JobHolder holder(String id, int priority, String group, long delayUntilNs) {
        return new JobHolder.Builder().id(id).priority(priority).groupId(group).job(new Upload(priority))
                .createdNs(1).delayUntilNs(delayUntilNs).persistent(false).runCount(0).requiredNetworkType(0)
                .runningSessionId(0).insertionOrder(0).tags(new java.util.HashSet<String>()).deadline(Params.FOREVER, false).build();
    }

    @Test
    public void handsOutReadyJobsByPriorityOncePerGroup() {
        // 42 is the session id expected on the job handed out below.
        JobQueue queue = new JobQueue(null, 42L);
        JobHolder low = holder("low", 1, null, Params.NEVER);
        JobHolder high = holder("high", 5, "g", Params.NEVER);
        JobHolder sameGroup = holder("same", 3, "g", Params.NEVER);
        JobHolder later = holder("later", 9, null, 1000);
        queue.insert(low);
        queue.insert(high);
        queue.insert(sameGroup);
        queue.insert(later);
        Constraint now = new Constraint();
        now.setNowInNs(10);

        // The count is 2, not 3: "later" waits until 1000 ns, and the two "g" jobs count as one.
        assertEquals(2, queue.countReadyJobs(now));
        assertEquals(Long.valueOf(Params.NEVER), queue.getNextJobDelayUntilNs(now));
        // Priority 5 beats 1 and 3, so "high" comes out, with its run count raised from 0 to 1.
        JobHolder next = queue.nextJobAndIncRunCount(now);
        assertSame(high, next);
        assertEquals(1, next.getRunCount());
        assertEquals(42L, next.getRunningSessionId());
        // Handing out a job does not stop another job in its group being found by id.
        assertSame(sameGroup, queue.findJobById("same"));

        queue.remove(sameGroup);
        queue.remove(low);
        // With "low" and "same" removed and "high" handed out, nothing is ready at time 10. The
        // count of 1 shows the handed-out job is not counted.
        assertNull(queue.nextJobAndIncRunCount(now));
        assertEquals(1, queue.count());
        // While ready jobs existed the answer was NEVER; with only the delayed job left it is that
        // job's 1000.
        assertEquals(Long.valueOf(1000), queue.getNextJobDelayUntilNs(now));
    }
}
