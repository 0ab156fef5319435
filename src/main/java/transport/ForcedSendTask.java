/*
 * Runs one forced, highest-priority dispatch for the sender's model and then releases a latch so
 * that a waiting ForcedSendCompletion can continue. The dispatch happens only when the model is a
 * ButtonDimens. Any other model is logged as a warning and nothing is sent.
 */
package transport;

import android.util.Log;

import transportruntime.ButtonDimens;
import transportruntime.NoOpAction;
import transportruntime.WebActivityBase;
import logging.TagFactory;
import transportapi.MyLibraryContainerFragment;
import transportapi.ProductUiModel;
import events.ManageDevicesComponentsKt;

import java.util.concurrent.CountDownLatch;

public final class ForcedSendTask implements Runnable {
    public final TransportManager sender;
    public final CountDownLatch done;

    public ForcedSendTask(TransportManager sender, CountDownLatch done) {
        this.sender = sender;
        this.done = done;
    }

    @Override
    public final void run() {
        TransportManager sender = this.sender;
        sender.getClass();
        try {
            ProductUiModel<ManageDevicesComponentsKt> model = sender.model;
            MyLibraryContainerFragment priority = MyLibraryContainerFragment.HIGHEST;
            // Only a ButtonDimens exposes the context whose withPriority call yields the runnable
            // to dispatch.
            if (model instanceof ButtonDimens) {
                ButtonDimens transportImpl = (ButtonDimens) model;
                NoOpAction runnable = transportImpl.context.withPriority(priority);
                WebActivityBase context = WebActivityBase.getInstance();
                context.dispatcher.dispatch(runnable, 1);
            } else {
                String tag = TagFactory.tagFor("ForcedSender");
                // Level 5 is Android's WARN, so the message is built only when warnings are
                // enabled for this tag.
                if (Log.isLoggable(tag, 5)) {
                    Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", model));
                }
            }
        } catch (Exception ignored) {
        }
        this.done.countDown();
    }
}
