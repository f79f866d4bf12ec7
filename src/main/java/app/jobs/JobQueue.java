package app.jobs;

import app.annotation.NonNullValue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import app.jobs.core.Job;
import app.jobs.core.JobRequest;
import app.jobs.core.JobStore;
import app.time.Clock;

/**
 * An in memory data structure to hold {@link Job} objects with fast ways of
 * accessing them individually.
 */
public class JobQueue implements JobStore {

    /**
     * Jobs with the same task id compare equal, so the set holds at most one of them and a second
     * add is ignored. Otherwise higher priority comes first, then earlier created time, then
     * earlier insertion order.
     */
    public final TreeSet<Job> jobsByOrder = new TreeSet<>(new Comparator<Job>() {
        @Override
        public int compare(Job job1, Job job2) {
            if (job1.getTask().getId().equals(job2.getTask().getId())) {
                return 0;
            }

            int result = compareInts(job1.getPriority(), job2.getPriority());
            if (result != 0) {
                return result;
            }

            result = -compareLongs(job1.getCreatedTime(), job2.getCreatedTime());
            if (result != 0) {
                return result;
            }

            return -compareLongs(job1.getInsertionOrder(), job2.getInsertionOrder());
        }

        // Reversed: the larger value sorts first, so priority 5 comes before 1.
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

    /**
     * Keyed by job id, while the ordered set goes by the comparator; every change here updates
     * both.
     */
    public final Map<String, Job> jobsById = new HashMap<>();

    public final AtomicLong idCounter = new AtomicLong(0);

    public final List<String> seenKeys = new ArrayList<>();

    public final long timestamp;

    public JobQueue(Clock clock, long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Long getNextJobTime(@NonNullValue JobRequest request) {

        Long nextJobTimeStamp = null;

        // Gives the earliest candidate time among eligible jobs, or null when none qualifies;
        // passing true lets a job with a deadline pass before its start time.
        for (Job job : jobsByOrder) {
            if (!isEligible(job, request, true)) {
                // We're looking for the time of the next execution.
                continue;
            }

            boolean periodic = job.hasDeadline();
            boolean untilNextPeriodic = false;
            if (job.isDeadlineTracked()) {
                untilNextPeriodic = isEligible(job, request, false);
            }

            long timeStampCandidate = Long.MAX_VALUE;

            // Example: start 500 and deadline 300 with both flags equal give 300.
            if (periodic == untilNextPeriodic) {
                timeStampCandidate = Math.min(job.getStartTime(), job.getDeadline());
            } else {
                if (periodic) {
                    timeStampCandidate = job.getStartTime();
                } else {
                    timeStampCandidate = job.getDeadline();
                }
            }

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
    public boolean insert(@NonNullValue Job job) {
        // The counter is taken before the duplicate check, so a rejected insert still uses a
        // number; the first insert gets 1.
        job.setInsertionOrder(idCounter.incrementAndGet());

        final Job otherJob = jobsById.get(job.getId());
        if (otherJob != null) {
            throw new IllegalArgumentException("cannot add a job with the same id twice");
        }

        jobsById.put(job.getId(), job);
        jobsByOrder.add(job);
        return true;
    }

    @Override
    public Job findById(@NonNullValue String jobId) {
        return jobsById.get(jobId);
    }

    @Override
    public boolean insertOrReplace(@NonNullValue Job job) {
        // A job without an insertion order is new and gets one from insert; a known job keeps its
        // order, and so its place among equal jobs.
        if (job.getInsertionOrder() == null) {
            return insert(job);
        }

        // take out the old job, if any
        Job oldJob = jobsById.get(job.getId());

        if (oldJob != null) {
            // The old job must leave the set first, as an entry with the same task id would block
            // the add.
            remove(oldJob);
        }

        // put the new one in
        jobsById.put(job.getId(), job);
        jobsByOrder.add(job);
        return true;
    }

    @Override
    public void replace(@NonNullValue Job newJob, @NonNullValue Job oldJob) {
        // Removing first lets newJob share oldJob's id without insert throwing; newJob gets a
        // fresh insertion order.
        remove(oldJob);
        insert(newJob);
    }

    @Override
    public void discard(Job job) {
        remove(job);
    }

    @Override
    public void remove(@NonNullValue Job job) {
        jobsById.remove(job.getId());
        jobsByOrder.remove(job);
    }

    @Override
    public Job takeNext(@NonNullValue JobRequest request) {
        for (Job job : jobsByOrder) {
            if (isEligible(job, request, false)) {
                // Returning right after removal ends the loop, so the set is not iterated after it
                // changes.
                remove(job);
                // count this run and stamp the job
                job.setRunCount(job.getRunCount() + 1);
                job.setTimestamp(timestamp);
                return job;
            }
        }
        return null;
    }

    @Override
    public int countReady(@NonNullValue JobRequest request) {
        // Grouped jobs count once per group: three eligible jobs in one group plus two ungrouped
        // give 3.
        seenKeys.clear();
        int count = 0;
        for (Job job : jobsByOrder) {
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
    @NonNullValue
    public Set<Job> findReady(@NonNullValue JobRequest request) {
        // Unlike countReady, every eligible job is returned, grouped or not.
        Set<Job> result = new HashSet<>();
        for (Job job : jobsByOrder) {
            if (isEligible(job, request, false)) {
                result.add(job);
            }
        }
        return result;
    }

    public static boolean isEligible(Job job, JobRequest request, boolean evaluateStartMs) {
        boolean passStartTest = request.getTime() >= job.getStartTime();
        if (!passStartTest && evaluateStartMs && job.hasDeadline()) {
            // a job with a deadline may skip the start time check when asked to
            passStartTest = true;
        }
        // either time check is enough
        if (!passStartTest && request.getSecondaryTime() < job.getSecondaryStartTime()) {
            return false;
        }

        if (request.getDeadlineLimit() != null) {
            // jobs whose deadline lies after the limit are left out
            if (job.getDeadline() > request.getDeadlineLimit()) {
                return false;
            }
        }
        if (job.getGroupId() != null) {
            if (request.getExcludedGroups().contains(job.getGroupId())) {
                return false;
            }
        }
        if (request.getExcludedIds().contains(job.getId())) {
            return false;
        }
        if (request.getTagMatcher()!= null) {
            // the job's tags must match the requested tags
            if (job.getTags() == null || request.getTags().isEmpty()) {
                return false;
            }
            if (!request.getTagMatcher().matches(request.getTags(), job.getTags())) {
                return false;
            }
        }

        return true;
    }



}
