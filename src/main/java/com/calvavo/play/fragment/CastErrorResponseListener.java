package com.calvavo.play.fragment;

class CastErrorResponseListener implements b.a.a.s.a_2 {

    final CastUrlSuccessListener parent;

    CastErrorResponseListener(CastUrlSuccessListener parent) {
        this.parent = parent;
    }

    /**
     * A request failure shows the same message as a failed URL lookup.
     */
    @Override
    public void a(b.a.a.x error) {
        parent.fragment.showMessage("No hay contenido disponible.");
    }
}
