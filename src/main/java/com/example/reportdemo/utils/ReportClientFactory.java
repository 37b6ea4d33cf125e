package com.example.reportdemo.utils;

import java.util.concurrent.TimeUnit;

import unnamed.HttpClient;
import unnamed.LambdaBase;
import unnamed.NoArgFunction;

/**
 * Supplies the HTTP client for ReportManager's lazy delegate, so invoke normally runs only once.
 */
public final class ReportClientFactory extends LambdaBase implements NoArgFunction {
   public static final ReportClientFactory INSTANCE = new ReportClientFactory();

   public ReportClientFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      HttpClient.Builder builder = new HttpClient.Builder();
      TimeUnit unit = TimeUnit.SECONDS;
      // Connect, read and write each time out after 8 seconds. This bounds how long one host
      // attempt can stall the send loop.
      builder.connectTimeout(8L, unit);
      builder.readTimeout(8L, unit);
      builder.writeTimeout(8L, unit);
      return new HttpClient(builder);
   }
}
