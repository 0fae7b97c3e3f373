package com.calvavo.play.fragment;

class SeasonsErrorListener2 implements b.a.a.s.a_2 {

    final SeasonsUrlSuccessListener parent;

    SeasonsErrorListener2(SeasonsUrlSuccessListener parent) {
        this.parent = parent;
    }

    /**
     * Runs when the seasons request fails and shows a fixed "not yet available" message.
     */
    @Override
    public void a(b.a.a.x error) {
        parent.fragment.showMessage("Las temporadas aun no estan disponibles. \n¡Vuelve pronto!");
    }
}
