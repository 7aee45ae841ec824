/*
 * Continuation state for RepairManager.repairVideo. L$0 to L$2 hold locals across suspension, and
 * label records the resume point. invokeSuspend stores the resumed result, sets the sign bit of
 * label and re-enters repairVideo with null arguments. repairVideo must therefore rebuild its
 * locals from this object rather than from its parameters.
 */
package app.repair;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication;

import app.coroutines.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public ERecordApplication L$0;
    public RepairJob L$1;
    public String L$2;
    public int label;
    public final RepairManager owner;
    public Object result;

    public ProcessContinuation(RepairManager repairManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = repairManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.repairVideo(null, null, null, this);
    }
}
