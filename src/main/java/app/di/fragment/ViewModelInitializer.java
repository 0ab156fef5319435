package app.di.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import settings.BitrateQuality;

/**
 * Invokes the setup block with a {@link QualitySelection.Download2} built from the given quality.
 */
public final class ViewModelInitializer implements Function0 {
    public final BitrateQuality viewModelFactory;
    public final Function1 setupBlock;

    /**
     * Constructor to initialize the ViewModelInitializer with the given setup block and factory.
     */
    public ViewModelInitializer(Function1 function1, BitrateQuality bitrateQuality) {
        this.setupBlock = function1;
        this.viewModelFactory = bitrateQuality;
    }

    /**
     * Each call builds a fresh Download from the stored quality and passes it to the setup block;
     * the block's result is dropped.
     */
    @Override
    public final Object invoke() {
        QualitySelection.Download downloadQualityVmComponent = new QualitySelection.Download(viewModelFactory);
        this.setupBlock.invoke(downloadQualityVmComponent);
        return Unit.INSTANCE;
    }
}
