package com.ralrenia.cache.ui.page.mine;

import com.ralrenia.cache.bean.CacheMovie;

import unnamed.CdnLineConsumer;
import unnamed.LambdaBase;

/**
 * Function object that maps a CacheMovie to its id, used when joining the selected ids into one
 * string.
 */
public final class MovieIdMapper extends LambdaBase implements CdnLineConsumer {
   public static final MovieIdMapper INSTANCE = new MovieIdMapper();

   @Override
   public final Object invoke(Object movie) {
      // The argument must be a CacheMovie, otherwise the cast throws.
      return ((CacheMovie) movie).getId();
   }

   public MovieIdMapper() {
      // 1 is the number of arguments this function takes.
      super(1);
   }
}
