package com.lorradex.render;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.interaction.ExpressRenderBridge;

import listener.RenderCallback;

/**
 * Hands the SDK's express render events to the app's render listener: besides clicks and shows,
 * 141103 render failed (code, message) and 141104 rendered (width, height).
 */
public class ExpressRenderGBridge extends ExpressRenderBridge {
    public ExpressRenderGBridge(RenderCallback listener) {
        super(listener);
    }

    @Override
    protected void dispatch(ValueSet values) {
        RenderCallback callback = (RenderCallback) listener;
        switch (values.intValue(-99999987)) {
            case 141103:
                callback.onRenderFail(values.intValue(0), values.stringValue(1));
                break;
            case 141104:
                callback.onRenderSuccess((float) values.doubleValue(0), (float) values.doubleValue(1));
                break;
            default:
                super.dispatch(values);
                break;
        }
    }
}
