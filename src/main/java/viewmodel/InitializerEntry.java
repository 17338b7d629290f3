package viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Creates view models of one class: factory is given the creation extras and returns the model.
 */
public final class InitializerEntry {
    public final KClass modelClass;
    public final Function1 factory;

    /**
     * factory receives the creation extras and must return an instance of modelClass.
     */
    public InitializerEntry(KClass modelClass, Function1 factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
