package ir.tapsell.plus;

import com.bumptech.glide.util.pool.FactoryPools;

public final class EngineJobFactory implements FactoryPools.Factory {

    public final com.bumptech.glide.load.engine.g engine;

    public EngineJobFactory(com.bumptech.glide.load.engine.g engine) {
        this.engine = engine;
    }

    @Override
    public Object create() {
        com.bumptech.glide.load.engine.g eng = this.engine;
        return new com.bumptech.glide.load.engine.i(
                eng.a, eng.b, eng.c, eng.d,
                eng.e, eng.f, eng.g);
    }
}
