package app.camera;

import processing.ProcessorNode;
import processing.ProcessorOutput;

/**
 * Hands an output surface to a processing node (kind 5).
 */
public final class PairedTask implements Runnable {
    public final ProcessorNode node;
    public final int kind;
    public final ProcessorOutput output;

    public PairedTask(ProcessorNode node, int kind, ProcessorOutput output) {
        this.node = node;
        this.kind = kind;
        this.output = output;
    }

    @Override
    public void run() {
        // kind is not read here: every instance passes output to node, whatever kind it was built
        // with.
        node.onOutputSurface(output);
    }
}
