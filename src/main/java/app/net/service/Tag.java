package app.net.service;

public interface Tag {
}
