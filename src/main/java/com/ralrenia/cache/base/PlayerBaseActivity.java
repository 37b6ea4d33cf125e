package com.ralrenia.cache.base;

/**
 * Base of the app's full-screen pages (login, registration, scan, local playback): the common
 * activity behaviour of BaseActivity, with the bar set up by each page through initImmersionBar.
 */
public class PlayerBaseActivity extends BaseActivity {
}
