/*
 * Maps a CacheMovie to its getId value as a Kotlin Function1; it serves as the transform when
 * joining selected history ids.
 */
package com.ralrenia.cache.ui.page.mine;

import com.ralrenia.cache.bean.CacheMovie;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MovieIdMapper extends Lambda implements Function1 {
   public static final MovieIdMapper INSTANCE = new MovieIdMapper();

   @Override
   public final Object invoke(Object movie) {
      return ((CacheMovie) movie).getId();
   }

   public MovieIdMapper() {
      super(1);
   }
}
