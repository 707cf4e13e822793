// Stand-in for Minecraft's client Particle (not Mojang's code): position, motion, age and lifetime; a tick ages,
// moves and slows it, and removes it once its age reaches its lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    public double x, y, z;
    public double f_107215_, f_107216_, f_107217_; // xd, yd, zd
    public float f_107226_; // gravity
    public float f_172258_ = 0.98F; // friction
    public boolean f_107219_ = true; // hasPhysics
    public int f_107224_; // age
    public int f_107225_; // lifetime
    public float f_107230_ = 1.0F; // alpha
    public final RandomSource f_107223_; // random
    public boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.x = x;
        this.y = y;
        this.z = z;
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
        f_107223_ = level.f_46441_;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() { // tick
        if (f_107224_++ >= f_107225_) {
            removed = true;
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        x += f_107215_;
        y += f_107216_;
        z += f_107217_;
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public abstract ParticleRenderType m_7556_(); // getRenderType
}
