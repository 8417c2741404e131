/*
 * Streams an HTTP GET response into the app-private file "HTF_XJB.apk" in 1024-byte chunks and
 * posts percent progress to the updater's progressHandler. On completion it calls postInstall on
 * the updater, and on protocol or I/O errors it calls postFailure. The updater's cancelled flag is
 * polled between chunks.
 */
package com.dradafen.mobile.ec.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {

    final String url;
    final AppUpdater updateManager;

    DownloadThread(AppUpdater updateManager, String url) {
        this.updateManager = updateManager;
        this.url = url;
    }

    @Override
    public void run() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        try {
            HttpResponse response = NBSInstrumentation.execute(httpClient, httpGet);
            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
            InputStream ips = entity.getContent();
            FileOutputStream fos = null;
            if (ips != null) {
                // MODE_PRIVATE replaces any earlier download rather than appending to it.
                fos = updateManager.context.openFileOutput("HTF_XJB.apk",
                        Context.MODE_PRIVATE);
                byte[] buf = new byte[1024];
                int ch = -1;
                int count = 0;
                while ((ch = ips.read(buf)) != -1) {
                    // Checked after each read, so the chunk just read is dropped, and neither
                    // postInstall nor postFailure runs on cancellation.
                    if (updateManager.cancelled) {
                        fos.flush();
                        if (fos != null) {
                            fos.close();
                        }
                        ips.close();

                        return;
                    }

                    fos.write(buf, 0, ch);
                    count += ch;
                    // getContentLength is negative when the server sends no length, so progress
                    // messages are sent only when the total is known.
                    if (length > 0) {
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        // The float cast keeps the ratio from truncating to zero; for example, 512
                        // of 2048 bytes gives 0.25 * 100 = 25.
                        data.putInt("progress", (int) ((float) count / length * 100));
                        msg.setData(data);
                        updateManager.progressHandler.sendMessage(msg);
                    }
                }
            }
            fos.flush();
            if (fos != null) {
                fos.close();
            }

            // Reached only after the stream reports end of data.
            updateManager.postInstall();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            updateManager.postFailure();
        } catch (IOException e) {
            e.printStackTrace();
            updateManager.postFailure();
        }
    }
}
