// Stand-in for Firebase Performance Monitoring, which no registry here serves: it measures nothing
// and hands the call on to OkHttp, which does the work.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
  private FirebasePerfOkHttpClient() {
  }

  public static Response execute(Call call) throws IOException {
    return call.execute();
  }
}
