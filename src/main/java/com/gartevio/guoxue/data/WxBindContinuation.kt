package com.gartevio.guoxue.data
