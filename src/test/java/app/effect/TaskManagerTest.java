/*
 * Two checks. First, a TaskManager with an executor that runs each Runnable on the calling thread
 * must run a committed task unless a registered interceptor returns true for it; with an
 * interceptor claiming "b", committing a and then b runs only a. Second, DataCheckerProcessor must
 * pass a default-status response through unchanged and throw an ApiException carrying status 2
 * once the status is 2.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import bytedance.speech.main.ApiException;

import java.util.ArrayList;
import java.util.List;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskManagerTest {
    /**
     * Each task built by task adds its id here when run, so the list shows which tasks ran and in
     * what order.
     */
    private final List<String> ran = new ArrayList<>();

    private Task task(String id) {
        return new Task() {
            @Override public String id() {
                return id;
            }

            @Override public void run() {
                ran.add(id);
            }

            @Override public void cancel() {
            }
        };
    }

    @Test
    public void runsCommittedTasksUnlessAnInterceptorClaimsThem() {
        // The inline executor makes commit run the task before returning, so the assertion needs
        // no waiting.
        TaskManager manager = new TaskManager.Builder().withExecutor(new TaskExecutor() {
            @Override public void execute(Runnable runnable) {
                runnable.run();
            }

            @Override public void shutDown() {
            }
        }).build();
        manager.addInterception("skip-b", new TaskInterceptor() {
            @Override public boolean intercept(Task task) {
                return task.id().equals("b");
            }

            @Override public void enable(boolean isEnable) {
            }
        });
        manager.commit(task("a"));
        manager.commit(task("b"));
        // b is absent, not just late, because the executor is synchronous.
        assertEquals(List.of("a"), ran);
    }

    @Test
    public void aResponseWithANonZeroStatusIsRejected() throws Exception {
        BaseResponse response = new BaseResponse();
        DataCheckerProcessor<BaseResponse> checker = new DataCheckerProcessor<>();
        // Identity comparison: the processor must return the same object it was given.
        assertTrue(checker.process(response) == response);
        // The default status counts as success; status 2 with a message must not.
        response.statusCode = 2;
        response.responseMessage = "bad";
        try {
            checker.process(response);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof ApiException);
            assertEquals(2, ((ApiException) e).getStatusCode());
        }
    }
}
