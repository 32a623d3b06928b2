// Stand-in for the Mixin runtime: reads the mixin configs named in the mod's manifest and runs their @Inject(HEAD) handlers.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import net.bytebuddy.ByteBuddy;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinApplier {
    /** Target class to concrete subclasses of the mixin classes applied to it. */
    private static final Map<Class<?>, List<Class<?>>> MIXINS = new HashMap<>();

    /** Reads the configs in the manifest's MixinConfigs, as Forge finds them in a mod jar. */
    static void load(File modRoot) throws Exception {
        Manifest manifest;
        try (InputStream in = new FileInputStream(new File(modRoot, "META-INF/MANIFEST.MF"))) {
            manifest = new Manifest(in);
        }
        String configs = manifest.getMainAttributes().getValue("MixinConfigs");
        for (String configName : configs == null ? new String[0] : configs.split(",")) {
            JsonObject config;
            try (Reader reader = new FileReader(new File(modRoot, configName.trim()))) {
                config = JsonParser.parseReader(reader).getAsJsonObject();
            }
            // A config's server list is never read, and client mixins apply unconditionally,
            // unlike Mixin, which splits them by side.
            for (String side : new String[] { "mixins", "client" }) {
                for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : new com.google.gson.JsonArray()) {
                    Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                    Class<?> concrete = new ByteBuddy().subclass(mixin).make().load(mixin.getClassLoader()).getLoaded();
                    for (Class<?> target : targets(mixin)) {
                        MIXINS.computeIfAbsent(target, t -> new ArrayList<>()).add(concrete);
                    }
                }
            }
        }
    }

    /** @Mixin is kept in the class file only, so its targets are read from the bytecode. */
    private static List<Class<?>> targets(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<Class<?>> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                List<?> values = annotation.values;
                for (Object target : (List<?>) values.get(values.indexOf("value") + 1)) {
                    targets.add(Class.forName(((Type) target).getClassName()));
                }
            }
        }
        return targets;
    }

    /**
     * Runs the @Inject(HEAD) handlers for method of the mixins on target's class, on a mixin
     * instance holding copies of the shadowed fields; true when a handler cancelled.
     */
    public static boolean cancelled(Object target, String method, Object... args) {
        boolean cancelled = false;
        try {
            // Matched by exact runtime class, so a subclass of a target gets no handlers; with
            // Mixin an inherited patched method still runs them.
            for (Class<?> concrete : MIXINS.getOrDefault(target.getClass(), Collections.emptyList())) {
                Class<?> mixin = concrete.getSuperclass();
                Object instance = concrete.getDeclaredConstructor().newInstance();
                for (Field field : mixin.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Shadow.class)) {
                        Field shadowed = target.getClass().getDeclaredField(field.getName());
                        shadowed.setAccessible(true);
                        field.setAccessible(true);
                        // Shadowed fields are copied in, so a handler's writes never reach the
                        // target, unlike Mixin, which merges the handler into the target class.
                        field.set(instance, shadowed.get(target));
                    }
                }
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Only HEAD injections run, checked on the first @At; Mixin also supports
                    // points such as TAIL, RETURN and INVOKE.
                    if (inject != null && Arrays.asList(inject.method()).contains(method) && inject.at()[0].value().equals("HEAD")) {
                        CallbackInfo info = new CallbackInfo(method, inject.cancellable());
                        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
                        handlerArgs[args.length] = info;
                        handler.setAccessible(true);
                        handler.invoke(instance, handlerArgs);
                        cancelled |= info.isCancelled();
                    }
                }
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return cancelled;
    }
}
