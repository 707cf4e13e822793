/*
 * Defines a small, weightless star-dust particle that drifts, animates through its sprite set and
 * fades over the last quarter of its life; the nested Provider builds it and replaces the spawn
 * velocity with a random rising drift.
 */
package com.example.profound_curse.client;

import javax.annotation.Nonnull;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class StarDustParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    
    protected StarDustParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        // The sprite set is kept so the frame can be picked again on every tick as the particle
        // ages.
        this.sprites = sprites;
        
        // 设置粒子属性
        this.f_107226_ = 0.0F; // 重力设为0，不下落
        this.f_172258_ = 0.98F; // 极小阻力，保持速度
        // When the particle comes from Provider, these velocities are overwritten right after
        // construction.
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        
        // 粒子大小和寿命 - 较小较短促
        this.f_107663_ = 0.15F + this.f_107223_.m_188501_() * 0.1F; // 较小尺寸
        this.f_107225_ = 12 + this.f_107223_.m_188503_(8); // 寿命12-19 ticks
        
        this.m_108339_(sprites);
        this.f_107219_ = false; // 不碰撞
    }
    
    @Override
    public void m_5989_() {
        super.m_5989_();
        
        // 粒子动画
        this.m_108339_(this.sprites);
        
        // 在寿命75%处开始淡出
        if (this.f_107224_ > this.f_107225_ * 0.75F) {
            // With a lifetime of 16, fading starts after age 12; at age 14 the progress is (14 -
            // 12) / 4 = 0.5, so alpha is 0.5, and at age 15 it is 0.25.
            float fadeProgress = (this.f_107224_ - this.f_107225_ * 0.75F) / (this.f_107225_ * 0.25F);
            this.f_107230_ = 1.0F - fadeProgress;
        }
    }
    
    @Override
    @Nonnull
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_; // 半透明渲染：blended, so the fade-out above shows
    }
    
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        
        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }
        
        @Override
        public Particle m_6966_(@Nonnull SimpleParticleType type, @Nonnull ClientLevel level, 
                               double x, double y, double z, double xd, double yd, double zd) {
            StarDustParticle particle = new StarDustParticle(level, x, y, z, xd, yd, zd, this.sprites);
            
            // 随机初始速度 - 向四周飘散
            particle.f_107215_ = (level.f_46441_.m_188500_() - 0.5) * 0.1;
            particle.f_107216_ = 0.02 + level.f_46441_.m_188500_() * 0.05; // 缓慢向上飘散
            particle.f_107217_ = (level.f_46441_.m_188500_() - 0.5) * 0.1;
            
            return particle;
        }
    }
}
