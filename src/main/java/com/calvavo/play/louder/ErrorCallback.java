package com.calvavo.play.louder;

class ErrorCallback implements b.a.a.s.a_2 {

    final LoaderSourceActivity activity;

    ErrorCallback(LoaderSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.x error) {
        activity.finishEmpty();
    }
}
