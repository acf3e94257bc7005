package com.gartevio.guoxue.ui.player
