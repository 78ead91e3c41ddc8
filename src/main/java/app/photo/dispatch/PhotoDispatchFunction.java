package app.photo.dispatch;

import subtypes.ProgressEventSubtype;
import subtypes.RequestEventSubtype;

import com.fluttercandies.photo_manager.core.PhotoManagerDeleteManager;
import com.fluttercandies.photo_manager.core.entity.filter.CommonFilterOption;
import com.fluttercandies.photo_manager.core.entity.filter.CustomOption;
import com.fluttercandies.photo_manager.core.entity.filter.OrderByCond;
import com.fluttercandies.photo_manager.core.utils.AndroidQDBUtils;
import com.fluttercandies.photo_manager.core.utils.DBUtils;
import com.fluttercandies.photo_manager.core.utils.IDBUtils;
import com.fluttercandies.photo_manager.core.utils.RequestTypeUtils;

import kotlin.jvm.functions.Function1;

import response.ResponseFlagType;
import response.ResponseEvent;
import response.ResponseKind;

import events.EventBase;

import state.InitState;

// One function object per kind; the kind picks which conversion runs.
public final class PhotoDispatchFunction implements Function1 {
    public final int kind;

    public PhotoDispatchFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 10 each pick one conversion; any other kind falls to default, which expects a
        // ResponseEvent.
        switch (this.kind) {
            case 0:
                return CommonFilterOption.a((OrderByCond) obj);
            case 1:
                return CustomOption.a(obj);
            case 2:
                EventBase event = (EventBase) obj;
                // Any other EventBase subtype gives null rather than throwing; an argument that is
                // not an EventBase throws ClassCastException.
                RequestEventSubtype requestEventSubtype = event instanceof RequestEventSubtype ? (RequestEventSubtype) event : null;
                if (requestEventSubtype != null) {
                    return requestEventSubtype;
                }
                return null;
            case 3:
                EventBase event2 = (EventBase) obj;
                // Same narrowing as kind 2, for the progress subtype.
                ProgressEventSubtype progressEventSubtype = event2 instanceof ProgressEventSubtype ? (ProgressEventSubtype) event2 : null;
                if (progressEventSubtype != null) {
                    return progressEventSubtype;
                }
                return null;
            case 4:
                // Identity: the argument comes back unchanged.
                return obj;
            case 5:
                return PhotoManagerDeleteManager.a((String) obj);
            case 6:
                return AndroidQDBUtils.c((String) obj);
            case 7:
                return DBUtils.a((String) obj);
            case 8:
                return IDBUtils.DefaultImpls.a((String) obj);
            case 9:
                return RequestTypeUtils.a((Integer) obj);
            case 10:
                // Kind 10 and the default both return ResponseKind.INSTANCE whatever the event
                // holds.
                ResponseEvent response = (ResponseEvent) obj;
                int state = InitState.state;
                return ResponseKind.INSTANCE;
            default:
                boolean failed = ((ResponseEvent) obj).value instanceof ResponseFlagType;
                return ResponseKind.INSTANCE;
        }
    }
}
