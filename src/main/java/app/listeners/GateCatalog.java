package app.listeners;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The logic gates the screen describes: name, description, truth table and picture, in the order
 * of {@link GateType}. Each truth-table row pairs the list of inputs with the output.
 */
public final class GateCatalog {
    /** The NOT gate, the only one with a single input. */
    public static final LogicGate defaultGate;

    /** One gate per {@link GateType}, in the same order. */
    public static final List<LogicGate> gates;

    static {
        // Built before the list, so defaultGate and the third list entry are the same object.
        defaultGate = new LogicGate("NOT Gate",
                "The NOT gate, or inverter, has one input and gives the opposite of it: "
                        + "true becomes false and false becomes true.",
                truthTable(GateType.NOT), R.drawable.gate_not);
        // The order must match GateType: AND, OR, NOT, NAND, NOR, XOR, XNOR. One spinner position
        // indexes both.
        gates = Collections.unmodifiableList(Arrays.asList(
                new LogicGate("AND Gate",
                        "The AND gate gives true only when both of its inputs are true.",
                        truthTable(GateType.AND), R.drawable.gate_and),
                new LogicGate("OR Gate",
                        "The OR gate gives true when at least one of its inputs is true.",
                        truthTable(GateType.OR), R.drawable.gate_or),
                defaultGate,
                new LogicGate("NAND Gate",
                        "The NAND gate is an AND gate followed by a NOT: it gives false only when "
                                + "both inputs are true.",
                        truthTable(GateType.NAND), R.drawable.gate_nand),
                new LogicGate("NOR Gate",
                        "The NOR gate is an OR gate followed by a NOT: it gives true only when "
                                + "both inputs are false.",
                        truthTable(GateType.NOR), R.drawable.gate_nor),
                new LogicGate("XOR Gate",
                        "The exclusive OR gate gives true when its inputs differ.",
                        truthTable(GateType.XOR), R.drawable.gate_xor),
                new LogicGate("XNOR Gate",
                        "The exclusive NOR gate gives true when its inputs are the same.",
                        truthTable(GateType.XNOR), R.drawable.gate_xnor)));
    }

    private GateCatalog() {
    }

    /** Every input combination of the gate, false before true, with the gate's output. */
    private static List<Pair<List<Boolean>, Boolean>> truthTable(GateType type) {
        List<Pair<List<Boolean>, Boolean>> rows = new ArrayList<>();
        boolean[] values = {false, true};
        // The single-input gate gets two rows, every other gate four.
        if (type.isSingleInput()) {
            for (boolean a : values) {
                // b is passed as false only to fill the parameter. evaluate ignores it for NOT.
                rows.add(new Pair<>(Collections.singletonList(a), type.evaluate(a, false)));
            }
        } else {
            for (boolean a : values) {
                for (boolean b : values) {
                    // a varies slowest, so rows run FF, FT, TF, TT. For AND the outputs are false,
                    // false, false, true.
                    rows.add(new Pair<>(Arrays.asList(a, b), type.evaluate(a, b)));
                }
            }
        }
        // Only the outer list is unmodifiable. The two-input rows use Arrays.asList, which is
        // fixed-size.
        return Collections.unmodifiableList(rows);
    }
}
