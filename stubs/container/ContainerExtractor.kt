// Stand-in for an ExoPlayer container extractor (readable rename).
package container

class ContainerExtractor(flags: Int) : extractor.StreamExtractor
