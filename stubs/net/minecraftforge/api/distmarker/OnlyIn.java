// Stand-in for Forge's @OnlyIn (not Forge's code): a marker; one process here is both client and server.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
