package com.gartevio.guoxue.ui.learn
