/*
 * Builds the OkHttpClient that ReportManager sends reports with, with connect, read and write
 * timeouts each set to 8 seconds. ReportManager hands INSTANCE to ListUtils.lazy and reads the
 * client from that delegate's getValue.
 */
package com.example.reportdemo.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ReportClientFactory extends Lambda implements Function0 {
   public static final ReportClientFactory INSTANCE = new ReportClientFactory();

   public ReportClientFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      builder.connectTimeout(8L, unit);
      builder.readTimeout(8L, unit);
      builder.writeTimeout(8L, unit);
      return new OkHttpClient(builder);
   }
}
