package com.obbero.base.base.data.repository.base;

/**
 * Marker with no methods, so the concrete repository interfaces can share one supertype.
 */
public interface Repository {
    //marker super interface
}
