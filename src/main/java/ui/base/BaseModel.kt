package ui.base

interface BaseModel
