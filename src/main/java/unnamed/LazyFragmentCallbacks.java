/*
 * Methods a fragment implements for immersion bar setup, loading, updating, becoming visible or
 * invisible, and destruction.
 */
package unnamed;

public interface LazyFragmentCallbacks {
    /**
     * 初始化沉浸式
     */
    void initImmersionBar();

    void onFragmentUpdate();

    void onVisible();

    void onFragmentLoad();

    void onInvisible();

    void onFragmentDestroy();
}
