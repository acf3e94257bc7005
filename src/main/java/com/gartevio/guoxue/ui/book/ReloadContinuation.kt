package com.gartevio.guoxue.ui.book
