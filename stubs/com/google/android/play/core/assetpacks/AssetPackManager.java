// Stand-in for Play asset delivery's AssetPackManager (a store service that can't be had here): a
// fetched pack is the file assetpacks/<name> on the class path, copied into the app's files dir a
// chunk every STEP_MS on the main looper, each chunk reported to the listeners as DOWNLOADING,
// then COMPLETED; a pack with no such file reports FAILED, and a fetch while offline fails.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AssetPackManager {
    private static final int CHUNK = 1024;
    private static final long STEP_MS = 1000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();

    AssetPackManager(Context context) {
        this.context = context;
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    public Task<AssetPackStates> fetch(List<String> packNames) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return Tasks.forException(new IOException("No network"));
        }
        for (String name : packNames) {
            byte[] pack;
            try (InputStream in = AssetPackManager.class.getResourceAsStream("/assetpacks/" + name)) {
                pack = in == null ? null : in.readAllBytes();
            } catch (IOException e) {
                pack = null;
            }
            if (pack == null) {
                handler.post(() -> report(new AssetPackState(AssetPackStatus.FAILED, 0, 0, -1)));
            } else {
                copy(new File(context.getFilesDir(), name), pack, 0);
            }
        }
        // Unlike the Play library, whose result gives each requested pack's state, this stub
        // returns an empty result at once, before any copy has run.
        return Tasks.forResult(new AssetPackStates());
    }

    private void copy(File file, byte[] pack, int done) {
        handler.postDelayed(() -> {
            int length = Math.min(CHUNK, pack.length - done);
            try (FileOutputStream out = new FileOutputStream(file, done > 0)) {
                out.write(pack, done, length);
            } catch (IOException e) {
                report(new AssetPackState(AssetPackStatus.FAILED, done, pack.length, -2));
                return;
            }
            report(new AssetPackState(AssetPackStatus.DOWNLOADING, done + length, pack.length, 0));
            if (done + length < pack.length) {
                copy(file, pack, done + length);
            } else {
                report(new AssetPackState(AssetPackStatus.COMPLETED, pack.length, pack.length, 0));
            }
        }, STEP_MS);
    }

    private void report(AssetPackState state) {
        for (AssetPackStateUpdateListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
