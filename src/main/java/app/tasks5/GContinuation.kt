package app.tasks5
