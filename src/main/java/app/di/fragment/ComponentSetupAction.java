package app.di.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import settings.StreamingBitrateQuality;

/**
 * Responsible for setting up a component using the provided setup block and factory.
 * It invokes the setup block with the initialized QualitySelection.Streaming instance.
 */
public final class ComponentSetupAction implements Function0 {
    public final Function1 setupBlock;
    public final StreamingBitrateQuality factory;

    /**
     * Constructor to initialize the ComponentSetupAction with the given setup block and factory.
     *
     * @param function1 The setup block to be executed.
     * @param bitrateQuality2 The factory used to create the QualitySelection.Streaming instance.
     */
    public ComponentSetupAction(Function1 function1, StreamingBitrateQuality bitrateQuality2) {
        this.setupBlock = function1;
        this.factory = bitrateQuality2;
    }

    /**
     * Invokes the setup block with the initialized QualitySelection.Streaming instance.
     *
     * @return Unit value.
     */
    @Override
    public final Object invoke() {
        // A new Streaming instance is built on every call and nothing is cached, so repeated
        // invocations give the setup block distinct objects built from the same factory.
        QualitySelection.Streaming streamingQualityVmComponent = new QualitySelection.Streaming(factory);
        this.setupBlock.invoke(streamingQualityVmComponent);
        return Unit.INSTANCE;
    }
}
