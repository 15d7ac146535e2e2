package rock.paper.scissors

enum class ChangeType { INSERT, UPDATE, DELETE }
