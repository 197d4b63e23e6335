package unnamed;

public final class SingleElementStep
extends ElementStep {
    public static final SingleElementStep DEFAULT;

    static {
        DEFAULT = new SingleElementStep(0, 1, 1);
    }

    public SingleElementStep(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void writeFirstElement(ArgumentSource source, StepDecoder decoder, StepOutput output, SeenSet seen, IndexTable indices) {
        output.writeValue(source.argumentAt(0));
    }
}
