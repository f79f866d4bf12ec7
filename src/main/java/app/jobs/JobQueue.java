/*
 * Keeps jobs in memory in two indexes that must stay in step: a map by id for lookup, and a sorted
 * set ordered by priority, then creation time, then insertion order. Every query walks the sorted
 * set and filters each job through isEligible against a Constraint, so the first job that passes
 * is the best one. insert, insertOrReplace and remove update both indexes together, and
 * nextJobAndIncRunCount takes the chosen job out of both before counting its run.
 */
package app.jobs;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import com.birbit.android.jobqueue.Constraint;
import com.birbit.android.jobqueue.JobHolder;
import com.birbit.android.jobqueue.timer.Timer;

/**
 * An in memory data structure to hold {@link JobHolder} objects with fast ways of
 * accessing them individually.
 */
public class JobQueue implements com.birbit.android.jobqueue.JobQueue {

    /**
     * Higher priority sorts first; on equal priority the earlier createdNs leads, then the smaller
     * insertion order. E.g. compareInts(5, 1) gives -1, so priority 5 leads; for createdNs 100 vs
     * 200, compareLongs gives 1, negated to -1, so the 100 job leads.
     */
    public final TreeSet<JobHolder> jobsByOrder = new TreeSet<>(new Comparator<JobHolder>() {
        @Override
        public int compare(JobHolder job1, JobHolder job2) {
            if (job1.getJob().getId().equals(job2.getJob().getId())) {
                return 0;
            }

            int result = compareInts(job1.getPriority(), job2.getPriority());
            if (result != 0) {
                return result;
            }

            result = -compareLongs(job1.getCreatedNs(), job2.getCreatedNs());
            if (result != 0) {
                return result;
            }

            return -compareLongs(job1.getInsertionOrder(), job2.getInsertionOrder());
        }

        public final int compareInts(int lhs, int rhs) {
            if (lhs > rhs) {
                return -1;
            }
            if (rhs > lhs) {
                return 1;
            }
            return 0;
        }

        public final int compareLongs(long lhs, long rhs) {
            if (lhs > rhs) {
                return -1;
            }
            if (rhs > lhs) {
                return 1;
            }
            return 0;
        }
    });

    public final Map<String, JobHolder> jobsById = new HashMap<>();

    /**
     * Source of insertion order values; incrementAndGet runs before use, so the first inserted job
     * gets 1.
     */
    public final AtomicLong idCounter = new AtomicLong(0);

    public final List<String> seenKeys = new ArrayList<>();

    /**
     * Stamped as the running session id on each job handed out by nextJobAndIncRunCount.
     */
    public final long timestamp;

    public JobQueue(Timer clock, long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Long getNextJobDelayUntilNs(@NonNull Constraint request) {

        Long nextJobTimeStamp = null;

        // Gives the earliest candidate time among eligible jobs, or null when none qualifies;
        // passing true lets a delayed job pass before its start time.
        for (JobHolder job : jobsByOrder) {
            if (!isEligible(job, request, true)) {
                // We're looking for the time of the next execution.
                continue;
            }

            boolean periodic = job.hasDelay();
            boolean untilNextPeriodic = false;
            if (job.hasDeadline()) {
                untilNextPeriodic = isEligible(job, request, false);
            }

            long timeStampCandidate = Long.MAX_VALUE;

            // A job with a delay and a deadline it already meets without the start shortcut, or
            // with neither, uses the earlier of delay end and deadline; a delay alone gives its
            // end; otherwise the deadline.
            if (periodic == untilNextPeriodic) {
                timeStampCandidate = Math.min(job.getDelayUntilNs(), job.getDeadlineNs());
            } else {
                if (periodic) {
                    timeStampCandidate = job.getDelayUntilNs();
                } else {
                    timeStampCandidate = job.getDeadlineNs();
                }
            }

            // Only a strictly smaller candidate replaces the current one, so ties keep the job
            // earlier in sort order.
            if (nextJobTimeStamp != null && timeStampCandidate >= nextJobTimeStamp) {
                continue;
            }

            nextJobTimeStamp = timeStampCandidate;
        }

        return nextJobTimeStamp;
    }

    @Override
    public void clear() {
        jobsByOrder.clear();
        jobsById.clear();
    }

    @Override
    public int count() {
        return jobsByOrder.size();
    }

    @Override
    public boolean insert(@NonNull JobHolder job) {
        // The insertion order is set before the duplicate check, so a rejected duplicate still
        // uses up a counter value.
        job.setInsertionOrder(idCounter.incrementAndGet());

        final JobHolder otherJob = jobsById.get(job.getId());
        if (otherJob != null) {
            throw new IllegalArgumentException("cannot add a job with the same id twice");
        }

        jobsById.put(job.getId(), job);
        jobsByOrder.add(job);
        return true;
    }

    @Override
    public JobHolder findJobById(@NonNull String jobId) {
        return jobsById.get(jobId);
    }

    @Override
    public boolean insertOrReplace(@NonNull JobHolder job) {
        // A job with no insertion order goes through insert, which assigns one and rejects
        // duplicate ids.
        if (job.getInsertionOrder() == null) {
            return insert(job);
        }

        // take out the old job, if any
        JobHolder oldJob = jobsById.get(job.getId());

        if (oldJob != null) {
            // The replacement keeps whatever insertion order it already carries instead of getting
            // a new one.
            remove(oldJob);
        }

        // put the new one in
        jobsById.put(job.getId(), job);
        jobsByOrder.add(job);
        return true;
    }

    @Override
    public void substitute(@NonNull JobHolder newJob, @NonNull JobHolder oldJob) {
        // Removal runs first so that, when both holders share an id, insert does not reject the
        // new one.
        remove(oldJob);
        insert(newJob);
    }

    @Override
    public void onJobCancelled(JobHolder job) {
        remove(job);
    }

    @Override
    public void remove(@NonNull JobHolder job) {
        jobsById.remove(job.getId());
        // TreeSet removal locates the job through the comparator, so its priority, creation time
        // and insertion order must not change while it is in the set.
        jobsByOrder.remove(job);
    }

    @Override
    public JobHolder nextJobAndIncRunCount(@NonNull Constraint request) {
        // Removing inside the for-each loop is safe only because the method returns right after.
        for (JobHolder job : jobsByOrder) {
            if (isEligible(job, request, false)) {
                remove(job);
                // count this run and stamp the job
                job.setRunCount(job.getRunCount() + 1);
                job.setRunningSessionId(timestamp);
                return job;
            }
        }
        return null;
    }

    @Override
    public int countReadyJobs(@NonNull Constraint request) {
        // Counts at most one eligible job per group, while each ungrouped eligible job counts
        // alone; e.g. eligible jobs in groups a, a and none give 2.
        seenKeys.clear();
        int count = 0;
        for (JobHolder job : jobsByOrder) {
            String key = job.getGroupId();

            if (key != null && seenKeys.contains(key)) {
                continue;
            }

            if (isEligible(job, request, false)) {
                count++;
                if (key != null) {
                    seenKeys.add(key);
                }
            }
        }
        seenKeys.clear();
        return count;
    }

    @Override
    @NonNull
    public Set<JobHolder> findJobs(@NonNull Constraint request) {
        // A HashSet drops the order of jobsByOrder.
        Set<JobHolder> result = new HashSet<>();
        for (JobHolder job : jobsByOrder) {
            if (isEligible(job, request, false)) {
                result.add(job);
            }
        }
        return result;
    }

    /**
     * The time test passes when the delay has ended, when the deadline has been reached, or when
     * evaluateStartMs is true and the job has a delay; the other checks then apply in turn.
     */
    public static boolean isEligible(JobHolder job, Constraint request, boolean evaluateStartMs) {
        boolean passStartTest = request.getNowInNs() >= job.getDelayUntilNs();
        if (!passStartTest && evaluateStartMs && job.hasDelay()) {
            // a delayed job may skip the start time check when asked to
            passStartTest = true;
        }
        // either time check is enough
        if (!passStartTest && request.getNowInNs() < job.getDeadlineNs()) {
            return false;
        }

        if (request.getTimeLimit() != null) {
            // jobs whose deadline lies after the limit are left out
            if (job.getDeadlineNs() > request.getTimeLimit()) {
                return false;
            }
        }
        if (job.getGroupId() != null) {
            if (request.getExcludeGroups().contains(job.getGroupId())) {
                return false;
            }
        }
        if (request.getExcludeJobIds().contains(job.getId())) {
            return false;
        }
        if (request.getTagConstraint()!= null) {
            // the job's tags must match the requested tags
            if (job.getTags() == null || request.getTags().isEmpty()) {
                return false;
            }
            if (!request.getTagConstraint().matches(request.getTags(), job.getTags())) {
                return false;
            }
        }

        return true;
    }



}
