package com.example.profound_curse;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * For the mixins whose injected code reads `this` as the target ((Player) (Object) this) or shadows a field of
 * it: makes a subclass of a concrete target class that carries the mixin's members, as Mixin would merge them.
 * @Shadow fields are dropped so their uses reach the target's own field; each constructor passes its arguments to
 * the target's constructor of the same signature. A run then calls the injected method on that object.
 */
public final class MixinHarness {
    private MixinHarness() {}

    @SuppressWarnings("unchecked")
    public static <T> T apply(Class<?> mixin, Class<T> target, Class<?>[] ctorTypes, Object... ctorArgs) {
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            String oldName = Type.getInternalName(mixin), newName = oldName + "$Applied";
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(new ClassRemapper(node, new SimpleRemapper(Map.of(oldName, newName))), 0);
            node.superName = Type.getInternalName(target);
            node.access &= ~Opcodes.ACC_ABSTRACT;
            node.fields.removeIf(f -> f.invisibleAnnotations != null && f.invisibleAnnotations.stream().anyMatch(a -> a.desc.contains("Shadow"))
                    || f.visibleAnnotations != null && f.visibleAnnotations.stream().anyMatch(a -> a.desc.contains("Shadow")));
            node.methods.removeIf(m -> m.name.equals("<init>"));
            String desc = Type.getConstructorDescriptor(target.getDeclaredConstructor(ctorTypes));
            MethodNode init = new MethodNode(Opcodes.ACC_PUBLIC, "<init>", desc, null, null);
            init.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            int slot = 1;
            for (Type arg : Type.getArgumentTypes(desc)) {
                init.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
                slot += arg.getSize();
            }
            init.instructions.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, node.superName, "<init>", desc, false));
            init.instructions.add(new InsnNode(Opcodes.RETURN));
            node.methods.add(init);
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS) {
                @Override protected ClassLoader getClassLoader() { return mixin.getClassLoader(); }
            };
            node.accept(writer);
            byte[] bytes = writer.toByteArray();
            Class<?> applied = new ClassLoader(mixin.getClassLoader()) {
                Class<?> define() { return defineClass(newName.replace('/', '.'), bytes, 0, bytes.length); }
            }.define();
            Constructor<?> ctor = applied.getConstructor(ctorTypes);
            return (T) ctor.newInstance(ctorArgs);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a mixin's (usually private) injected method on the object or class it was merged into. */
    public static Object call(Object self, Class<?> owner, String name, Object... args) {
        for (Method m : owner.getDeclaredMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            try {
                m.setAccessible(true);
                return m.invoke(self, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
        }
        throw new IllegalArgumentException("No method " + name + " in " + owner);
    }
}
