package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/** An interaction render that a platform loader puts around the render it was given. */
public class InteractionAdRenderWrapper implements IInteractionAdRender {

    private final IInteractionAdRender render;

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        this.render = render;
    }
}
