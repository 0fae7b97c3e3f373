package com.calvavo.play.activity;

// Placeholder so the screens that open it compile; the lead replaces it (issue 9).
public class MainActivity extends BaseActivity {}
