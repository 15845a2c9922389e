/*
 * Sends a JSON payload by HTTP POST on whatever thread runs it, and reports the server's answer
 * through a callback. The constructor stores the payload, callback, URL and type. run() adds
 * signing fields to the payload and writes it as UTF-8. It then parses the first reply line as
 * JSON and passes its "status" on. Errors are only logged, and the callback is not called for a
 * non-200 response or on any exception.
 */
package hx.data.Util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hx.data.Interface.HttpCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class PostRun implements Runnable {
    Activity m_activity;
    JSONObject m_json;
    HttpCallback m_results;
    String m_httpUrl;
    /**
     * Stays 1 unless a reply containing a status is parsed.
     */
    int m_status = 1;
    String m_type;
    @Override
    public void run() {
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            Logger.e("进入 post线程");
            URL url = new URL(m_httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setDoOutput(true);

            // The caller's JSONObject is changed in place: sign, time, appKey and type are added,
            // replacing any keys of the same name, before it is serialized.
            m_json.put("sign", DataVerify.sign(DataVerify.getAppKey()));
            m_json.put("time", DataVerify.getTime());
            m_json.put("appKey", DataVerify.getAppKey());
            m_json.put("type", m_type );
            String jsonStr = m_json.toString();
            Logger.e("jsonStr :  "  + jsonStr);
            byte[] data = jsonStr.getBytes("UTF-8");
            conn.connect();
            out = conn.getOutputStream();
            out.write(data);
            out.flush();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                // 处理返回结果
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        in));
                // A reply with no first line, or one without "status", throws here; the catch logs
                // it and no callback is made.
                String info = reader.readLine();
                JsonObject jsonObject = new JsonParser().parse(info).getAsJsonObject();
                m_status = jsonObject.get("status").getAsInt();
                // Status 0 means success; any other value goes to failing().
                if(m_status != 0)
                    m_results.failing(m_status);
                else
                    m_results.succeed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("上报数据失败");
        } finally {
            // Each stream is closed in its own try, so an error closing one does not skip the
            // other.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public PostRun(Activity act,JSONObject json,HttpCallback results,String url,String type){
        m_activity = act;
        m_json = json;
        m_results = results;
        m_httpUrl = url;
        m_type =type;
    }
}
