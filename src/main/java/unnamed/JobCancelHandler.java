/*
 * Relays a child job's cancellation to owner through onParentCancelled. The cancel cause is not
 * used. Errors go to the job's handleChildError, whose answer is returned.
 */
package unnamed;

import kotlin.Unit;

public final class JobCancelHandler extends CancellingNode implements ErrorFilter {
   public final ParentJob owner;
   public JobCancelHandler(JobImpl owner){
      this.owner=owner;
   }
   public Object invoke(Object p1){
      handleCancel((Throwable)p1);
      return Unit.INSTANCE;
   }
   public void handleCancel(Throwable cause){
      JobImpl job=getJob();
      owner.onParentCancelled(job);
   }
   public boolean handleError(Throwable error){
      return getJob().handleChildError(error);
   }
}
