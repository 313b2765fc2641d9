package ui.base

interface BaseTaskCallback
