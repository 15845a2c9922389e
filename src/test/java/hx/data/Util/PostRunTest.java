/*
 * Starts a local report server that expects key demoKey, then reports an empty JSON object through
 * PostRun once with a matching key and once with a different one. The first run should reach
 * succeed and the second should reach failing with status 1.
 */
package hx.data.Util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import hx.data.Interface.HttpCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostRunTest {
    @Test
    public void reportsAndAnswersByStatus() throws Exception {
        // The java launcher runs the server's source file directly on port 18765; the relative
        // path resolves from the working directory.
        Process server = new ProcessBuilder("java", "stubs/ReportServer.java", "18765", "demoKey").start();
        try {
            // Blocks until the server prints its first byte, which it does only after start(), so
            // no request is sent before it listens.
            server.getInputStream().read();
            assertEquals("succeed", report("demoKey"));
            // The server checks the sign against demoKey, so any other app key is expected to get
            // status 1.
            assertEquals("failing 1", report("otherKey"));
        } finally {
            server.destroy();
        }
    }

    String report(String key) {
        StringBuilder got = new StringBuilder();
        DataVerify.setAppKey(key);
        // got is read as soon as run() returns, so the assertions need run() to make the request
        // and call back on this thread.
        new PostRun(Robolectric.buildActivity(Activity.class).get(), new JSONObject(), new HttpCallback() {
            public void succeed() {
                got.append("succeed");
            }

            public void failing(int status) {
                got.append("failing " + status);
            }
        }, "http://127.0.0.1:18765/", "test").run();
        return got.toString();
    }
}
