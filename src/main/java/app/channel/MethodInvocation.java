/*
 * Pairs a method name with its raw argument map. argument(key) is a plain lookup that gives null
 * when the key is absent.
 */
package app.channel;

import java.util.Map;

public final class MethodInvocation {
    public final String method;
    public final Map arguments;

    public MethodInvocation(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments.get(key);
    }
}
