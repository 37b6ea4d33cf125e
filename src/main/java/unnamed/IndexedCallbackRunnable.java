/*
 * Posts an index to a typeface listener: run casts the target to ConfigHolder.CallbackConfig,
 * reads its callback at run time and, when one is set, hands it the stored index.
 */
package unnamed;

public final class IndexedCallbackRunnable
  implements Runnable
{

    public final AiSourceConfig target;
    public final int index;

    @Override
    public final void run()
    {
        AiSourceConfig parcelablehelper = target;
        FontCallbacks.TypefaceListener typefacelistener = ((ConfigHolder.CallbackConfig)parcelablehelper).callback;
        if(typefacelistener != null)
        {
            typefacelistener.onTypefaceResult(index);
            return;
        } else
        {
            return;
        }
    }

    public IndexedCallbackRunnable(AiSourceConfig parcelablehelper, int i)
    {
        target = parcelablehelper;
        index = i;
    }
}
